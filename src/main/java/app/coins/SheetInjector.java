/*
 * Entry point InjectableSheetAlt casts its component to when injecting a ProfileEditCallback.
 */
package app.coins;

public interface SheetInjector {
  void inject(ProfileEditCallback profileEditCallback);
}
