// Stand-in for the app's backend server: not served here; the vehicle handbook, catalog, places and catalog follows.
package backend

private fun StandInBackend.makesOfType(type: String?): List<Map<String, Any?>> = store.reference.makes.filter { make ->
    type.isNullOrBlank() || type == "all" || make.list("types").orEmpty().contains(type) ||
        store.addedModels.any { it.obj("make")?.get("slug") == make["slug"] && it["type"] == type }
}

private fun StandInBackend.modelsOf(make: Map<String, Any?>, type: String?): List<Map<String, Any?>> =
    (store.reference.models(make) + store.addedModels.filter { it.obj("make")?.get("slug") == make["slug"] })
        .filter { type.isNullOrBlank() || type == "all" || it["type"] == type }

private fun percentRows(values: List<String>): List<Map<String, Any?>> = values.groupingBy { it }.eachCount().entries
    .sortedByDescending { it.value }.take(5).map { mapOf("name" to it.key, "percent" to it.value * 100 / values.size) }

/** Statistics of the logbooks that match a make, model or generation. */
private fun StandInBackend.statistics(logbooks: List<Author>): Map<String, Any?> = mapOf(
    "geography_of_owners" to percentRows(logbooks.mapNotNull { store.reference.country(it.countryId)?.get("title")?.toString() }),
    "top_of_engines" to percentRows(logbooks.mapNotNull { it.vehicle["type"]?.toString() }),
    "top_of_models" to percentRows(logbooks.mapNotNull { it.modelName }),
    "top_of_generations" to percentRows(logbooks.mapNotNull { it.generationName }),
)

private fun StandInBackend.logbooksOf(make: Any?, model: Any? = null, generation: Any? = null): List<Author> =
    store.authors.values.filter {
        !it.deleted && it.type == "logbook" && it.makeSlug == make && (model == null || it.modelSlug == model) &&
            (generation == null || it.generationId == generation)
    }

private fun StandInBackend.subscribed(viewer: Account?, segment: String, id: Any?): Boolean =
    viewer != null && "$segment:$id" in store.catalogSubscriptions.getOrPut(viewer.id) { linkedSetOf() }

private fun StandInBackend.catalogMake(make: Map<String, Any?>, viewer: Account?): Map<String, Any?> = linkedMapOf(
    "id" to make.int("id"), "name" to make["name"], "slug" to make["slug"], "info" to make["info"], "about" to make["about"],
    "statistics" to statistics(logbooksOf(make["slug"])), "subscribed" to subscribed(viewer, "make", make.int("id")),
)

private fun StandInBackend.catalogModel(make: Map<String, Any?>, model: Map<String, Any?>, viewer: Account?): Map<String, Any?> = linkedMapOf(
    "id" to (model.int("id") ?: 0), "name" to model["name"], "slug" to model["slug"], "info" to model["info"], "about" to model["about"],
    "statistics" to statistics(logbooksOf(make["slug"], model["slug"])), "subscribed" to subscribed(viewer, "model", model.int("id")),
)

private fun StandInBackend.catalogGeneration(make: Map<String, Any?>, model: Map<String, Any?>, generation: Map<String, Any?>, viewer: Account?): Map<String, Any?> {
    val logbooks = logbooksOf(make["slug"], model["slug"], generation.int("id"))
    val reviews = logbooks.flatMap { it.reviews.values }
    fun average(key: String) = reviews.mapNotNull { it[key] }.takeIf { it.isNotEmpty() }?.average()
    return linkedMapOf(
        "id" to generation.int("id"), "name" to generation["name"], "slug" to generation["slug"], "info" to generation["info"],
        "about" to generation["about"], "since" to generation.int("since"), "until" to generation.int("until"),
        "bodies" to generation["bodies"], "year" to generation.int("since"),
        "statistics" to statistics(logbooks), "euro_ncap" to generation["euro_ncap"], "modifications" to generation["modifications"],
        "log_books_count" to logbooks.size,
        "reviews_count" to reviews.size,
        "owner_rating" to if (reviews.isEmpty()) null else mapOf(
            "comfort" to average("comfort"), "reliability" to average("reliability"), "profitability" to average("profitability"),
            "vehicle_handling" to average("vehicle_handling"), "common" to reviews.flatMap { it.values }.average(),
        ),
        "subscribed" to subscribed(viewer, "generation", generation.int("id")),
    )
}

private fun StandInBackend.findCatalog(segment: String, id: Long): Triple<Map<String, Any?>, Map<String, Any?>?, Map<String, Any?>?>? {
    for (make in store.reference.makes) {
        if (segment == "make" && make.int("id")?.toLong() == id) return Triple(make, null, null)
        for (model in store.reference.models(make)) {
            if (segment == "model" && model.int("id")?.toLong() == id) return Triple(make, model, null)
            store.reference.generations(model).firstOrNull { segment == "generation" && it.int("id")?.toLong() == id }
                ?.let { return Triple(make, model, it) }
        }
    }
    return null
}

private fun handbookGeneration(generation: Map<String, Any?>) =
    mapOf("id" to generation.int("id"), "name" to generation["name"], "year" to generation.int("since"))

internal fun StandInBackend.registerCatalogRoutes() {
    router.get("/api/handbook/makes") { call ->
        val query = call.query("query").orEmpty()
        val makes = makesOfType(call.query("type")).filter { it["name"].toString().contains(query, ignoreCase = true) }
        Reply.data(page(makes, call.page(), call.perPage(25)) { mapOf("name" to it["name"], "slug" to it["slug"]) })
    }
    router.get("/api/handbook/makes/{slug}/models") { call ->
        val make = store.reference.make(call.param("slug")) ?: throw HttpError(404, "Make not found")
        val query = call.query("query").orEmpty()
        val models = modelsOf(make, call.query("type")).filter { it["name"].toString().contains(query, ignoreCase = true) }
        Reply.data(page(models, call.page(), call.perPage(25)) { model ->
            linkedMapOf(
                "model" to mapOf("name" to model["name"], "slug" to model["slug"]),
                "make" to mapOf("name" to make["name"], "slug" to make["slug"]),
                "type" to model["type"],
                "generations" to store.reference.generations(model).map { handbookGeneration(it) },
            )
        })
    }
    router.post("/api/handbook/makes/{slug}/models") { call ->
        val make = store.reference.make(call.param("slug")) ?: throw HttpError(404, "Make not found")
        val name = requireText(call.body.string("name"), "name")
        val type = requireText(call.body.string("type"), "type")
        val existing = modelsOf(make, null).firstOrNull { it["name"].toString().equals(name, true) }
        val model = existing ?: linkedMapOf<String, Any?>(
            "id" to store.newId(), "name" to name, "slug" to slugify("${make["slug"]}-$name"), "type" to type,
            "make" to mapOf("name" to make["name"], "slug" to make["slug"]),
            "generations" to call.body.list("years").orEmpty().mapNotNull { (it as? Number)?.toInt() }
                .map { year -> mapOf("id" to store.newId(), "name" to year.toString(), "slug" to year.toString(), "since" to year) },
            "added_by" to call.user().id,
        ).also { store.addedModels += it }
        Reply.data(
            linkedMapOf(
                "name" to model["name"], "slug" to model["slug"], "type" to (model["type"] ?: type),
                "make" to mapOf("name" to make["name"], "slug" to make["slug"]),
                "generations" to store.reference.generations(model).map { handbookGeneration(it) },
            ),
        )
    }
    router.get("/api/handbook/vehicle-properties") { _ -> Reply.data(store.reference.vehicleProperties) }
    router.get("/api/handbook/filters/feed") { _ ->
        Reply.data(mapOf("types" to store.reference.feedFilters, "categories" to store.reference.categories.filter { it["target"] != "post-logbook" }))
    }

    router.get("/api/catalog/handbook/makes") { call ->
        Reply.data(makesOfType(call.query("type")).take(call.perPage(1000)).map { catalogMake(it, call.viewer) })
    }
    router.get("/api/catalog/handbook/makes/{makeSlug}/models") { call ->
        val make = store.reference.make(call.param("makeSlug")) ?: throw HttpError(404, "Make not found")
        Reply.data(store.reference.models(make).take(call.perPage(1000)).map { model ->
            mapOf("model" to catalogModel(make, model, call.viewer), "generations" to store.reference.generations(model).map { catalogGeneration(make, model, it, call.viewer) })
        })
    }
    router.get("/api/v3/public/catalog/handbook/makes") { call ->
        Reply.data(page(makesOfType(call.query("type")), call.page(), call.perPage(1000)) { catalogMake(it, call.viewer) })
    }
    router.get("/api/v2/public/catalog/handbook/makes/{makeSlug}/models") { call ->
        val make = store.reference.make(call.param("makeSlug")) ?: throw HttpError(404, "Make not found")
        val type = call.query("type")
        Reply.data(store.reference.models(make).filter { type.isNullOrBlank() || type == "all" || it["type"] == type }.take(call.perPage(1000)).map { model ->
            linkedMapOf(
                "type" to model["type"],
                "model" to catalogModel(make, model, call.viewer),
                "make" to catalogMake(make, call.viewer),
                "generations" to store.reference.generations(model).map { catalogGeneration(make, model, it, call.viewer) },
            )
        })
    }
    router.get("/api/v2/public/catalog/handbook/makes/{makeSlug}/models/{modelSlug}/generations") { call ->
        val make = store.reference.make(call.param("makeSlug")) ?: throw HttpError(404, "Make not found")
        val model = store.reference.models(make).firstOrNull { it["slug"] == call.param("modelSlug") } ?: throw HttpError(404, "Model not found")
        Reply.data(store.reference.generations(model).take(call.perPage(1000)).map { catalogGeneration(make, model, it, call.viewer) })
    }

    router.post("/api/catalog/{segment}/{id}/subscription") { call ->
        // The address names the level in the plural ("makes"); the stored key and the list's type are singular.
        val segment = call.param("segment").removeSuffix("s")
        val id = call.param("id").toLongOrNull() ?: throw HttpError(404, "Not found")
        findCatalog(segment, id) ?: throw HttpError(404, "Nothing to follow here")
        store.catalogSubscriptions.getOrPut(call.user().id) { linkedSetOf() } += "$segment:$id"
        Reply.ok()
    }
    router.delete("/api/catalog/{segment}/{id}/subscription") { call ->
        store.catalogSubscriptions.getOrPut(call.user().id) { linkedSetOf() } -= "${call.param("segment").removeSuffix("s")}:${call.param("id")}"
        Reply.ok()
    }
    router.get("/api/public/user/{slug}/subscriptions-catalog") { call ->
        val account = store.account(store.author(call.param("slug")))
        val query = call.query("query").orEmpty()
        val items = store.catalogSubscriptions[account.id].orEmpty().mapNotNull { key ->
            val segment = key.substringBefore(':')
            val (make, model, generation) = findCatalog(segment, key.substringAfter(':').toLong()) ?: return@mapNotNull null
            linkedMapOf(
                "type" to segment,
                "make" to catalogMake(make, call.viewer),
                "model" to model?.let { catalogModel(make, it, call.viewer) },
                "generation" to generation?.let { catalogGeneration(make, model!!, it, call.viewer) },
                "vehicle_type" to (model?.get("type") ?: make.list("types")?.firstOrNull()),
                "subscribed" to true,
            )
        }.filter { item -> listOfNotNull(item["make"], item["model"], item["generation"]).any { (it as Map<*, *>)["name"].toString().contains(query, true) } }
        Reply.data(page(items, call.page(), call.perPage(30)) { it })
    }

    val catalogLogbooks: (Call) -> Reply = { call ->
        val logbooks = sortAuthors(visibleAuthors(call.viewer, "logbook").filter { vehicleMatches(it, call) }, call.query("search-type") ?: "rating")
        Reply.data(views.authors(logbooks, call.viewer, call.page(), call.perPage(25)))
    }
    router.get("/api/catalog/logbooks/authors", catalogLogbooks)
    router.get("/api/v2/public/catalog/logbooks/authors", catalogLogbooks)
    router.get("/api/v2/public/catalog/logbooks/posts") { call ->
        val posts = listedPosts(call.viewer).filter { vehicleMatches(store.authors.getValue(it.authorId), call) }
        Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(25)))
    }

    router.get("/api/country") { call ->
        val query = call.query("query").orEmpty()
        val countries = store.reference.countries.filter { it["title"].toString().contains(query, ignoreCase = true) }
        Reply.data(page(countries, call.page(), call.perPage(25)) { mapOf("id" to it.int("id"), "title" to it["title"], "code" to it["code"]) })
    }
    router.get("/api/country/{id}") { call ->
        val country = store.reference.country(call.paramInt("id")) ?: throw HttpError(404, "Country not found")
        val query = call.query("query").orEmpty()
        val regions = store.reference.regions(country).filter { it["name"].toString().contains(query, ignoreCase = true) }
        Reply.data(page(regions, call.page(), call.perPage(25)) { mapOf("id" to it.int("id"), "name" to it["name"]) })
    }
    router.get("/api/cities/{id}") { call ->
        val id = call.paramInt("id")
        val regions = store.reference.region(id)?.let { listOf(it) }
            ?: store.reference.country(id)?.let { store.reference.regions(it) } ?: throw HttpError(404, "Region not found")
        val query = call.query("query").orEmpty()
        val cities = regions.flatMap { region -> store.reference.cities(region).map { it to region } }
            .filter { it.first["name"].toString().contains(query, ignoreCase = true) }
        Reply.data(page(cities, call.page(), call.perPage(25)) { (city, region) ->
            mapOf("id" to city.int("id"), "name" to city["name"], "region" to mapOf("id" to region.int("id"), "name" to region["name"]))
        })
    }
}
