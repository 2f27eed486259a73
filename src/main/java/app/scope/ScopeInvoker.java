/*
 * Function1 that binds the initializer's outer ScopeHost into the given ScopeBuilder, then calls
 * that host's factory and returns its result cast to ScopedInstance; a non-ScopeBuilder argument
 * throws ClassCastException.
 */
package app.scope;

import builders.ScopeBuilder;

import kotlin.jvm.functions.Function1;

public final class ScopeInvoker implements Function1 {
  @Override
  public final Object invoke(Object o) {
    ScopeBuilder builder = (ScopeBuilder) o;
    ScopeHost.Initializer block = this.block;
    builder.bind(block.outer);
    ScopeHost host = block.outer;
    return (app.types.ScopedInstance) host.factory.invoke();
  }

  public ScopeInvoker(ScopeHost.Initializer block) {
    this.block = block;
  }
  public final ScopeHost.Initializer block;
}
