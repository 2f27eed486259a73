/*
 * Immutable value type for one scheduler configuration entry, holding a delta, a maximum allowed
 * delay and a set of flags, with value-based equality.
 */
package scheduler;

import java.util.Set;

public final class ConfigValue extends SchedulerSettings.ConfigEntry {
  public final long delta;
  public final long maxAllowedDelay;
  public final Set<SchedulerSettings.ConfigFlag> flags;

  public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
    this.delta = delta;
    this.maxAllowedDelay = maxAllowedDelay;
    this.flags = flags;
  }

  @Override
  public final long getDelta() {
    return delta;
  }

  @Override
  public final Set<SchedulerSettings.ConfigFlag> getFlags() {
    return flags;
  }

  @Override
  public final long getMaxAllowedDelay() {
    return maxAllowedDelay;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any ConfigEntry with the same delta, maximum delay and flags, so an
    // instance of a different subclass can compare equal.
    if (o instanceof SchedulerSettings.ConfigEntry) {
      SchedulerSettings.ConfigEntry that = (SchedulerSettings.ConfigEntry) o;
      return this.delta == that.getDelta()
          && this.maxAllowedDelay == that.getMaxAllowedDelay()
          && this.flags.equals(that.getFlags());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each long is folded to an int by XOR-ing its high and low halves; for example, a delta of
    // 0x1_00000002 gives 1 ^ 0x1_00000002, which truncates to 3.
    h$ ^= (int) ((delta >>> 32) ^ delta);
    h$ *= 1000003;
    h$ ^= (int) ((maxAllowedDelay >>> 32) ^ maxAllowedDelay);
    h$ *= 1000003;
    h$ ^= flags.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ConfigValue{"
        + "delta=" + delta + ", "
        + "maxAllowedDelay=" + maxAllowedDelay + ", "
        + "flags=" + flags
        + "}";
  }
}
