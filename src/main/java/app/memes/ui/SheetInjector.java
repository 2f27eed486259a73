/*
 * Injection entry point that Hilt's component is cast to, for DorreRaBottomSheet.
 */
package app.memes.ui;

public interface SheetInjector {
   void injectSheet(DorreRaBottomSheet sheet);
}
