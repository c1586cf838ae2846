package io.github.tellerix.oxproxion

/**
 * The name Room gives the generated implementation of AppDatabase; until that class is written,
 * code typed with it works on AppDatabase itself.
 */
typealias AppDatabase_Impl = AppDatabase
