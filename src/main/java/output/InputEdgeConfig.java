/*
 * Immutable value that pairs a non-null SavedGamesPage with a list of ExperimentFlow.OutConfig and
 * gives it value-based equality, hashing and a readable string form. Equality accepts any
 * ExperimentFlow.EdgeConfig and compares through its getters, so another implementation holding
 * the same two values counts as equal.
 */
package output;

import java.util.ArrayList;
import java.util.List;

public final class InputEdgeConfig extends ExperimentFlow.EdgeConfig {
  public final List<ExperimentFlow.OutConfig> outConfigs;
  public final SavedGamesPage surfaceEdge;
  
  /**
   * A null surfaceEdge is rejected before either field is set, so equals, hashCode and toString
   * can call methods on it; outConfigs is stored as given, without a copy.
   */
  public InputEdgeConfig(SavedGamesPage surfaceEdge, ArrayList outConfigs) {
    super();
    if (surfaceEdge != null) {
      this.surfaceEdge = surfaceEdge;
      this.outConfigs = outConfigs;
      return;
    } 
    throw new NullPointerException("Null surfaceEdge");
  }
  
  public List<ExperimentFlow.OutConfig> getOutConfigs() {
    return this.outConfigs;
  }
  
  public SavedGamesPage getSurfaceEdge() {
    return this.surfaceEdge;
  }
  
  public boolean equals(Object paramObject) {
    boolean bool = true;
    if (paramObject == this)
      return true; 
    if (paramObject instanceof ExperimentFlow.EdgeConfig) {
      ExperimentFlow.EdgeConfig edgeConfig = (ExperimentFlow.EdgeConfig) paramObject;
      // Both values must match; List.equals compares the elements pairwise, in order.
      if (!this.surfaceEdge.equals(edgeConfig.getSurfaceEdge()) || !this.outConfigs.equals(edgeConfig.getOutConfigs()))
        bool = false; 
      return bool;
    } 
    return false;
  }
  
  public int hashCode() {
    // Mixes the surface-edge hash into the list hash so that instances equal under equals always
    // hash equally.
    return (this.surfaceEdge.hashCode() ^ 0xF4243) * 1000003 ^ this.outConfigs.hashCode();
  }
  
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("In{surfaceEdge=");
    stringBuilder.append(this.surfaceEdge);
    stringBuilder.append(", outConfigs=");
    stringBuilder.append(this.outConfigs);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
