package model

/**
 * One donation product as the donate list shows it. [status] is the purchase state of the product
 * (1 purchased, 2 pending), or -1 while it is not bought.
 */
data class DonateItem(val id: String, val title: String, val subtitle: String, val status: Int)
