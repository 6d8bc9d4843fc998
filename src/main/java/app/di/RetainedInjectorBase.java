package app.di;

/**
 * Component that outlives configuration changes of an activity.
 */
public abstract class RetainedInjectorBase implements a9.b_2, f9.a_2.a_3, f9.b_2.d_2, h9.a_2{}
