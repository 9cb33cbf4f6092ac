/*
 * Lets the generated component fill RegionOnBoardingFragment's injected fields through a single
 * method call.
 */
package app.region.onboarding;

import com.pritefen.region.onboarding.RegionOnBoardingFragment;

/**
 * Injection entry point of the region onboarding screen, reached through the generated component.
 */
public interface RegionOnBoardingFragmentInjector {
    void injectRegionOnBoardingFragment(RegionOnBoardingFragment fragment);
}
