// Stand-in for AndroidX lifecycle-viewmodel's ViewModel: the base class of screen state holders.
package androidx.lifecycle;

/**
 * Empty here. AndroidX's ViewModel also has onCleared(), which is called when its store is
 * cleared.
 */
public abstract class ViewModel {
}
