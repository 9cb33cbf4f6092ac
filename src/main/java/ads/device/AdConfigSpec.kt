package ads.device

/** An ad slot's settings as the ad views take them: disabled, Dfp or Xandr. */
interface AdConfigSpec
