package com.mobile.oneui.presentation.worker.service

import app.notify.model.BaseModel

/**
 * Implements the predicate for filtering the ongoing notification list by package name tag.
 */
class TagEqualsPredicate (
    private val value: String,
) : (BaseModel.OngoingModel) -> Boolean {
    /**
     * Compares pkName with the value using exact, case-sensitive equality.
     */
    fun matchesTag(it: BaseModel.OngoingModel): Boolean = it.pkName == value

    override fun invoke(p1: BaseModel.OngoingModel): Boolean = matchesTag(p1)
}
