package app.di;

/**
 * Marker type joining the activity component interfaces. It declares no members of its own.
 */
public abstract class BaseActivityComponent implements cx.a_2,gx.a_2.a_3,gx.c_2.c_3,jx.a_2 {
}
