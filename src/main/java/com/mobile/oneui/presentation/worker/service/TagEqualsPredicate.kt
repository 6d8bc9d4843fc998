package com.mobile.oneui.presentation.worker.service

import app.notify.model.BaseModel

/**
 * Implements the predicate for filtering the ongoing notification list by package name tag.
 */
class TagEqualsPredicate (
    private val packageName: String,
) : (BaseModel.OngoingModel) -> Boolean {
    /**
     * Compares pkName with the value using exact, case-sensitive equality.
     */
    fun matchesPackage(item: BaseModel.OngoingModel): Boolean = item.pkName == packageName

    override fun invoke(item: BaseModel.OngoingModel): Boolean = matchesPackage(item)
}
