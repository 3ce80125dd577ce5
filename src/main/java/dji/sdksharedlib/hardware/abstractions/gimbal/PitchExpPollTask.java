package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.midware.data.manager.P3.ParamManager;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PitchExpPollTask
  implements Runnable
{
  final UserParamsGimbalAbstraction owner;
  final boolean expected;
  final HardwareAbstraction.Callback2 callback;
  
  PitchExpPollTask(UserParamsGimbalAbstraction owner, boolean expected, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.expected = expected;
    this.callback = callback;
  }
  
  // Polls "pitch_exp" up to 15 times, 200 ms apart, until it matches the expected state.
  @Override
  public void run()
  {
    int i = 0;
    for (;;)
    {
      try
      {
        if (i >= 15) {
          return;
        }
        // The sleep comes before each read. The first check is therefore at 200 ms, and 15
        // attempts take about 3 s.
        Thread.sleep(200L);
        // Only a stored value of 1 counts as enabled; any other value counts as disabled.
        if (expected == (ParamManager.read("pitch_exp").value.intValue() == 1))
        {
          callback.onSuccess(Boolean.valueOf(expected));
          return;
        }
        // Only the last attempt reports a timeout. An interrupted sleep skips that attempt, and
        // still reports the timeout when it is the last one.
        if (i == 14)
        {
          callback.onFails(DJIError.COMMON_TIMEOUT);
          return;
        }
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
        if (i == 14)
        {
          callback.onFails(DJIError.COMMON_TIMEOUT);
          return;
        }
      }
      i++;
    }
  }
}
