package app.di;

import app.dialog.OneUIDialogActivityEntryPoint;
import app.main.OneUIActivityEntryPoint;

/**
 * Activity-scoped component with the activity injection entry points.
 */
public abstract class ActivityInjectorBase implements OneUIActivityEntryPoint, OneUIDialogActivityEntryPoint, a9.a_2, e9.a_2.a_3, f9.f_2.a_2, h9.a_2{}
