package garteto.ads;

/** Stand-in for the Google Mobile Ads banner request: carries nothing, no ad service is reached. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
