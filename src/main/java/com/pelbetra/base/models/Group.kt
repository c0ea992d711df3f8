/*
 * Plain group value; two groups are equal when id and name both match.
 */
package com.pelbetra.base.models

data class Group(val id: String, val name: String)
