package app.di;

/**
 * Application-wide component type; AppComponentImpl extends it, and BaseApplication casts it to
 * ApplicationInjector.
 */
public abstract class FragmentInjectorBridge implements ApplicationInjector, b9.a_2.a_3, f9.b_2.b_3, f9.h_2.a_2, h9.a_2{}
