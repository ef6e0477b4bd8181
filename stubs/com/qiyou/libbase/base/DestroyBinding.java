// Replacement for libbase's bindUntilDestroy() result: ties a request to a screen so its callbacks are dropped once the screen is destroyed.
package com.qiyou.libbase.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class DestroyBinding<T> {

    private final LifecycleOwner owner;

    public DestroyBinding(LifecycleOwner owner) {
        this.owner = owner;
    }

    public boolean isDestroyed() {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
