package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.SplashScreenActivity;

/**
 * Only q() leaves the splash screen; D, G, o and u, including the error case, do nothing.
 */
public class SplashScreenListener extends garteto.u4.c {
    public final SplashScreenActivity splashActivity;

    public SplashScreenListener(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void D() {
    }

    @Override
    public void G() {
    }

    @Override
    public void o() {
    }

    @Override
    public void q() {
        // Hands control to the splash activity, which navigates to the main screen.
        this.splashActivity.navigateToMain();
    }

    @Override
    public void u(garteto.u4.m error) {
    }
}
