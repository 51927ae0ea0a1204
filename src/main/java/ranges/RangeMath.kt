package ranges

fun coerceAtLeast(value: Long, minimumValue: Long): Long = value.coerceAtLeast(minimumValue)

fun coerceAtMost(value: Long, maximumValue: Long): Long = value.coerceAtMost(maximumValue)
