package app.di;

/**
 * View-model-scoped component that supplies the view model providers.
 */
public abstract class ViewModelInjectorBase implements a9.e_2, e9.c_2.c_3, h9.a_2{}
