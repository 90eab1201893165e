// Stand-in for AndroidX lifecycle-livedata's Observer: receives LiveData values.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
