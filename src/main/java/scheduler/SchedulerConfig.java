/*
 * Immutable scheduler settings that pair a time source with a map from config keys to entries,
 * with value-based equality over both fields.
 */
package scheduler;

import config.ConfigKey;

import java.util.Map;

import time.TimeSource;

public final class SchedulerConfig extends SchedulerSettings {
  public final TimeSource clock;
  public final Map<ConfigKey, ConfigEntry> values;

  public SchedulerConfig(TimeSource clock, Map<ConfigKey, ConfigEntry> values) {
    // Both arguments are checked for null here, which lets equals, hashCode and toString
    // dereference the fields without further checks.
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public final TimeSource getClock() {
    return clock;
  }

  @Override
  public final Map<ConfigKey, ConfigEntry> getValues() {
    return values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SchedulerSettings with an equal clock and an equal values map compares equal, whatever
    // its concrete class.
    if (o instanceof SchedulerSettings) {
      SchedulerSettings that = (SchedulerSettings) o;
      return this.clock.equals(that.getClock())
          && this.values.equals(that.getValues());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }
}
