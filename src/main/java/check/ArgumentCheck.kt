package check

fun checkExpressionNotNull(value: Any?, expression: String) {
    checkNotNull(value) { "$expression must not be null" }
}

fun checkParameterNotNull(value: Any?, name: String) {
    requireNotNull(value) { "Parameter specified as non-null is null: $name" }
}
