package model;

import androidx.lifecycle.ViewModel;

/**
 * View model of the main activity's layout. It holds no state of its own.
 */
public class MainViewModel extends ViewModel {
}
