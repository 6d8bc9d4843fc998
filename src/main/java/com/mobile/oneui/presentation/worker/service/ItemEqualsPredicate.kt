package com.mobile.oneui.presentation.worker.service

import app.notify.model.BaseModel

/**
 * Implements the predicate for filtering the notification list by package name tag.
 */
class ItemEqualsPredicate (
    private val value: String,
) : (BaseModel.MsgModel) -> Boolean {
    /**
     * Compares pkName, not the key, using exact, case-sensitive equality.
     */
    fun matchesItemKey(it: BaseModel.MsgModel): Boolean = it.pkName == value

    override fun invoke(p1: BaseModel.MsgModel): Boolean = matchesItemKey(p1)
}
