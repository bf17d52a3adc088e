/*
 * Callback that is told, as a boolean, whether changing a bear succeeded.
 */
package com.garmenex.project.view;

public interface VChangeBear {
    void changeBearSuccess(boolean ifSuccess);
}
