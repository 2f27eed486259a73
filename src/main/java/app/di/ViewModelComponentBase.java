package app.di;

/**
 * Base for ViewModelComponent. It supplies the interfaces whose a() and b() methods that class
 * overrides.
 */
public abstract class ViewModelComponentBase implements fx.b_2.c_2,jx.a_2 {
}
