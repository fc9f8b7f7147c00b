package garteto.u4;

/** Stand-in for the ad load error of the Google Mobile Ads stand-in. */
public class m {
    public final int code;
    public final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
