/*
 * A value tagged as updated or destroyed, as the model streams carry it.
 */
package com.pelbetra.base.rx

class Action<T>(val key: Key, val value: T) {
    enum class Key { UPDATE, DESTROY }

    fun isUpdate() = key == Key.UPDATE
}
