package garteto.cafcreator;

/** A ratio such as a frame rate (20/1) or a pixel aspect ratio (1/1). */
public class RatioPair {
    public int numerator;
    public int denominator;

    public RatioPair(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }
}
