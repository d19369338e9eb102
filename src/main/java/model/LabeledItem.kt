package model

/** An option of a list: the label shown and the value it stands for. */
data class LabeledItem(val label: String, val value: Int)
