// Stand-in for the app's backend server: not served here; the reference data (reference.json) jobs pick from.
package backend

@Suppress("UNCHECKED_CAST")
class Reference(private val root: Map<String, Any?>) {

    private fun maps(key: String): List<Map<String, Any?>> = root.list(key).orEmpty() as List<Map<String, Any?>>

    val promoCodes: List<String> get() = root.list("promo_codes").orEmpty().map { it.toString() }
    val makes: List<Map<String, Any?>> get() = maps("makes")
    val vehicleProperties: Map<String, Any?> get() = root.obj("vehicle_properties").orEmpty()
    val countries: List<Map<String, Any?>> get() = maps("countries")
    val feedFilters: List<Map<String, Any?>> get() = maps("feed_filters")
    val categories: List<Map<String, Any?>> get() = maps("categories")
    val series: List<Map<String, Any?>> get() = maps("series")
    val boosts: List<Map<String, Any?>> get() = maps("boosts")
    val boostStories: List<Map<String, Any?>> get() = maps("boost_stories")
    val onboardingStories: List<Map<String, Any?>> get() = maps("onboarding_stories")
    val onboardingTasks: List<Map<String, Any?>> get() = maps("onboarding_tasks")

    fun models(make: Map<String, Any?>): List<Map<String, Any?>> = make.list("models").orEmpty() as List<Map<String, Any?>>

    fun generations(model: Map<String, Any?>): List<Map<String, Any?>> =
        model.list("generations").orEmpty() as List<Map<String, Any?>>

    fun regions(country: Map<String, Any?>): List<Map<String, Any?>> =
        country.list("regions").orEmpty() as List<Map<String, Any?>>

    fun cities(region: Map<String, Any?>): List<Map<String, Any?>> = region.list("cities").orEmpty() as List<Map<String, Any?>>

    fun country(id: Int?): Map<String, Any?>? = countries.firstOrNull { it.int("id") == id }

    fun region(id: Int?): Map<String, Any?>? = countries.flatMap { regions(it) }.firstOrNull { it.int("id") == id }

    fun city(id: Int?): Pair<Map<String, Any?>, Map<String, Any?>>? = countries.flatMap { regions(it) }
        .flatMap { region -> cities(region).map { it to region } }.firstOrNull { it.first.int("id") == id }

    fun make(slug: String?): Map<String, Any?>? = makes.firstOrNull { it["slug"] == slug }

    fun category(slug: String): Map<String, Any?>? = categories.firstOrNull { it["slug"] == slug }

    fun categoryById(id: Int?): Map<String, Any?>? = categories.firstOrNull { it.int("id") == id }

    fun generation(id: Int?): Map<String, Any?>? = makes.flatMap { models(it) }.flatMap { generations(it) }
        .firstOrNull { it.int("id") == id }

    companion object {
        fun load(): Reference {
            val stream = Reference::class.java.getResourceAsStream("reference.json")
                ?: throw IllegalStateException("backend/reference.json is not on the classpath")
            val text = stream.bufferedReader().use { it.readText() }
            return Reference(wholeNumbers(Json.read(text)) as Map<String, Any?>)
        }

        /** JSON numbers arrive as doubles; ids, costs and years are whole, so they are kept as ints. */
        private fun wholeNumbers(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toInt() else value
            is Map<*, *> -> value.entries.associate { it.key.toString() to wholeNumbers(it.value) }
            is List<*> -> value.map { wholeNumbers(it) }
            else -> value
        }
    }
}
