/*
 * Stops any running Koin, then starts the application lazily, and gathers every bean definition in
 * the global Koin. It checks demand from two sides. Requests found by scanning Kotlin sources
 * under src/main/java with regexes must match a definition's primary or secondary type and its
 * qualifier. Each definition must also resolve: view models by checking their constructor's
 * parameter types against the definitions, everything else by getting it from Koin. Every gap
 * becomes a string in one set, so a single assertion lists them all.
 */
package com.alvetec.di

import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.alvetec.ManifestProvidersShadow
import com.alvetec.TheApp
import java.io.File
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Every type the code asks Koin for has a definition in the modules TheApp starts: the types the
 * sources request (by inject, by viewModel, get, resolveViewModel, with their named qualifiers)
 * and the constructor parameters of what the definitions build.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class KoinDefinitionsTest {

    @Before
    fun setUp() {
        stopKoin()
        // With LazyApplication ON the application is only created on first access, so this call
        // runs TheApp's startup after stopKoin has cleared any earlier instance.
        ApplicationProvider.getApplicationContext<TheApp>()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyTypeAskedForHasADefinition() {
        val koin = GlobalContext.get()
        // Koin's registry indexes a factory under each type and qualifier it is bound to, so one
        // definition can appear several times; distinct keeps one of each.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val missing = mutableSetOf<String>()

        for ((type, qualifier, where) in requestedInSources()) {
            // ANY_QUALIFIER accepts a definition of the type with any qualifier; null only matches
            // unqualified definitions; "io" only matches named("io").
            if (definitions.none { it.provides(type) && (qualifier == ANY_QUALIFIER || it.qualifier?.value == qualifier) }) {
                // Entries read like "a.b.Foo named io (File.kt)", or without the named part when
                // unqualified.
                missing += "${type.qualifiedName}${qualifier?.let { " named $it" } ?: ""} ($where)"
            }
        }
        for (definition in definitions) {
            missing += missingFor(koin, definition, definitions)
        }

        assertEquals(emptySet<String>(), missing)
    }

    /**
     * View models are only checked against their constructor, as building one starts its work;
     * everything else is built, which resolves its constructor's parameters.
     */
    private fun missingFor(koin: Koin, definition: BeanDefinition<*>, definitions: List<BeanDefinition<*>>): List<String> {
        val type = definition.primaryType.java
        if (ViewModel::class.java.isAssignableFrom(type)) {
            // The non-synthetic constructor with the most parameters stands for the one Koin
            // calls; its parameter types are matched by type alone, with no qualifier.
            val constructor = type.declaredConstructors.filterNot { it.isSynthetic }.maxBy { it.parameterCount }
            return constructor.parameterTypes
                .filter { parameter -> definitions.none { it.provides(parameter.kotlin) } }
                .map { "${it.name} (constructor of ${type.name})" }
        }
        return try {
            // Resolving builds the instance and, through it, each constructor parameter, so a
            // missing one surfaces as an exception here.
            koin.get<Any>(definition.primaryType, definition.qualifier)
            emptyList()
        } catch (exception: Exception) {
            // Resolution errors can arrive wrapped, so the message of the innermost cause is
            // reported.
            listOf("${type.name}: ${generateSequence(exception as Throwable) { it.cause }.last().message}")
        }
    }

    /**
     * Exact class equality: a definition counts for a supertype only if that supertype is among
     * its bound secondary types.
     */
    private fun BeanDefinition<*>.provides(type: KClass<*>) = primaryType == type || type in secondaryTypes

    /** The requests written in the sources, with the file that makes each. */
    private fun requestedInSources(): List<Triple<KClass<*>, String?, String>> {
        val requests = mutableListOf<Triple<KClass<*>, String?, String>>()
        // The relative path assumes the module directory as working directory; only files that
        // mention org.koin are scanned.
        File("src/main/java").walkTopDown().filter { it.extension == "kt" && "org.koin" in it.readText() }.forEach { file ->
            val text = file.readText()
            // Used for names without an import, on the assumption that the class sits in the same
            // package.
            val packageName = Regex("""^package\s+([\w.]+)""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1).orEmpty()
            // "import a.b.Foo" maps "Foo" to "a.b.Foo".
            val imports = Regex("""^import\s+([\w.]+)""", RegexOption.MULTILINE).findAll(text)
                .associate { it.groupValues[1].substringAfterLast('.') to it.groupValues[1] }
            for (pattern in REQUEST_PATTERNS) {
                for (match in pattern.findAll(text)) {
                    // "Repo<Item>?" becomes "Repo" and "Foo?" becomes "Foo", since Koin keys on
                    // the raw class.
                    val simpleName = match.groupValues[1].substringBefore('<').trimEnd('?').trim()
                    // A qualifier handed on from a caller's parameter may be any one.
                    val qualifier = QUALIFIER.find(text.substring(match.range.last + 1))
                        ?.let { it.groupValues[2].ifEmpty { ANY_QUALIFIER } }
                    val className = imports[simpleName] ?: "$packageName.$simpleName"
                    // Loaded without initialization, so the scan runs no static code of the
                    // requested classes.
                    requests += Triple(Class.forName(className, false, javaClass.classLoader).kotlin, qualifier, file.name)
                }
            }
        }
        return requests
    }

    private companion object {
        /**
         * A marker no named() argument can equal, since QUALIFIER only captures word characters.
         */
        private const val ANY_QUALIFIER = "*"
        /**
         * Captures a type name with optional generic arguments and nullability, such as
         * Foo<Bar?>?.
         */
        private const val TYPE = """([\w]+(?:<[\w<>?*, ]+>)?\??)"""

        /**
         * Matches ", named("io")", "qualifier = named("io")" or a bare "qualifier" right after the
         * request's opening.
         */
        val QUALIFIER = Regex("""^\s*[(,]?\s*(?:qualifier\s*=\s*)?(named\("(\w+)"\)|qualifier\b)""")

        /**
         * Group 1 of each pattern is the requested type. They cover, in order: val x: T by inject(
         * or viewModel(; by inject<T>( or viewModel<T>(; a bare get<T>( not preceded by a dot or
         * word character; rootScope, getKoinScope() or getKoin() followed by .get<T>(; val x: T =
         * get() or getKoin().get(); and resolveViewModel(vmClass = T::class or
         * getKoinScope().get(T::class.
         */
        val REQUEST_PATTERNS = listOf(
            Regex("""val\s+\w+\s*:\s*$TYPE\s+by\s+(?:inject|viewModel)\s*\("""),
            Regex("""by\s+(?:inject|viewModel)\s*<\s*$TYPE\s*>\s*\("""),
            Regex("""(?<![\w.])get\s*<\s*$TYPE\s*>\s*\("""),
            Regex("""(?:rootScope|getKoinScope\(\)|getKoin\(\))\s*\.\s*get\s*<\s*$TYPE\s*>\s*\("""),
            Regex("""val\s+\w+\s*:\s*$TYPE\s*=\s*(?:getKoin\(\)\s*\.\s*)?get\s*\(\s*\)"""),
            Regex("""(?:resolveViewModel|getKoinScope\(\)\s*\.\s*get)\s*\(\s*(?:vmClass\s*=\s*)?(\w+)::class"""),
        )
    }
}
