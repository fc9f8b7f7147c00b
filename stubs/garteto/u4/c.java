package garteto.u4;

/**
 * Stand-in for the ad listener of the Google Mobile Ads stand-in: D opened, G clicked, o left app,
 * q closed, u(error) failed to load.
 */
public abstract class c {
    public void D() {
    }

    public void G() {
    }

    public void o() {
    }

    public void q() {
    }

    public void u(m error) {
    }
}
