package com.alvetec.domain.mtasks

import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCategory
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksData
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksProgress
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.repositories.onboarding.OnboardingTasksRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Сервис задач онбординга. In-memory кэш [OnboardingTasksData], [StateFlow] для данных.
 * Операции: список задач (фильтр по категории), обновить данные, очистить.
 * Обновление кэша выполняется под [mutex].
 */
class MTaskService(
    private val repository: OnboardingTasksRepository,
) {
    companion object {
        /** Задержка перед обновлением задач после завершения задачи (мс). */
        private const val CONTROL_DELAY_MS = 1_000L
    }

    /**
     * SupervisorJob keeps the scope alive when one launched check fails, for example when
     * updateData throws. Main.immediate runs the cache reads and writes on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mutex = Mutex()

    private val _dataFlow = MutableStateFlow<OnboardingTasksData?>(null)
    val dataFlow: StateFlow<OnboardingTasksData?> = _dataFlow.asStateFlow()

    /** Поток на показ rich sheet для выполненной задачи. */
    private val _showRichSheetFlow = MutableSharedFlow<OnboardingTask>(extraBufferCapacity = 1)
    val showRichSheetFlow: SharedFlow<OnboardingTask> = _showRichSheetFlow.asSharedFlow()

    /** Поток уведомлений об обновлении задач. */
    private val _tasksUpdatedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val tasksUpdatedFlow: SharedFlow<Unit> = _tasksUpdatedFlow.asSharedFlow()

    /** Список задач (из кэша). Пустой, если данные ещё не загружены или после clear(). */
    val tasks: List<OnboardingTask>
        get() = _dataFlow.value?.tasks ?: emptyList()

    /** Прогресс выполнения задач (из кэша). Null, если данные ещё не загружены. */
    val progress: OnboardingTasksProgress?
        get() = _dataFlow.value?.progress

    /**
     * Список задач, которые нужно показать на экране задач.
     * Исключает задачи с [OnboardingTask.completed] true. При [category] != null — только задачи с выбранной категорией.
     * При [category] == null — все категории.
     */
    fun taskListByCategory(category: OnboardingTaskCategory?): List<OnboardingTask> {
        val list = tasks.filter { !it.completed }
        // A null category returns every open task.
        return category?.let { list.filter { it.category == category } } ?: list
    }

    /**
     * Загружает задачи из репозитория и заменяет кэш под [mutex].
     * Ошибка репозитория пробрасывается вызывающему; кэш при этом не обновляется.
     */
    suspend fun updateData() {
        mutex.withLock {
            // If getTasks throws, withLock releases the mutex and the old value and flows stay
            // unchanged.
            _dataFlow.value = repository.getTasks()
            _tasksUpdatedFlow.tryEmit(Unit)
        }
    }

    /** Очищает кэш. Данные можно загрузить снова через controlCompletedTask или updateData. */
    fun clear() {
        // This is not taken under the mutex and does not emit tasksUpdatedFlow.
        _dataFlow.value = null
    }

    // region Обработка завершения задачи

    /**
     * Обработка завершения задачи (в фоне, в [scope]).
     *
     * isNeedUpdateData = true: задержка [CONTROL_DELAY_MS], обновление задач через [updateData],
     * затем повторная обработка с isNeedUpdateData = false.
     *
     * isNeedUpdateData = false: эмит в showRichSheetFlow, если задача с [ctaType] выполнена,
     * её rich toast не был закрыт и [authorSlug] подходит для категории задачи.
     */
    fun controlCompletedTask(
        ctaType: OnboardingTaskCtaType,
        authorSlug: String,
        isNeedUpdateData: Boolean = true,
    ) {
        scope.launch {
            try {
                controlCompletedTaskInternal(ctaType, authorSlug, isNeedUpdateData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The reload failed: the cache stays as it was and no sheet is shown.
            }
        }
    }

    private suspend fun controlCompletedTaskInternal(
        ctaType: OnboardingTaskCtaType,
        authorSlug: String,
        isNeedUpdateData: Boolean,
    ) {
        if (isNeedUpdateData) {
            delay(CONTROL_DELAY_MS)
            updateData()
            // This re-checks against the freshly loaded cache. The false flag stops the recursion
            // after one level.
            controlCompletedTaskInternal(ctaType, authorSlug, isNeedUpdateData = false)
            return
        }
        // Only the first task with this ctaType is checked. If none is cached, nothing is shown.
        val task = tasks.firstOrNull { it.ctaType == ctaType } ?: return
        if (task.completed && !task.richToastDismissed) {
            if (!isSlugMatchForRichToast(task, authorSlug)) return
            _showRichSheetFlow.tryEmit(task)
        }
    }
    // endregion

    /**
     * При открытии своего профиля: если задача SIGN_UP выполнена и подходит для [currentUserSlug],
     * показать rich sheet; если её toast уже закрыт — запустить сценарий после Welcome.
     */
    fun showRichSheetIfNeededForProfileOpen(currentUserSlug: String) {
        scope.launch {
            // This reads the current cache without reloading, so nothing happens before the first
            // updateData.
            val task = tasks.firstOrNull { it.ctaType == OnboardingTaskCtaType.SIGN_UP } ?: return@launch
            if (!task.completed) return@launch
            if (!isSlugMatchForRichToast(task, currentUserSlug)) return@launch
            if (task.richToastDismissed) {
                LogbookPromoPrefs.armAfterWelcome()
                return@launch
            }
            _showRichSheetFlow.tryEmit(task)
        }
    }

    /**
     * Помечает toast как просмотренный в репозитории, обновляет кэш.
     * При dismiss welcome-задачи (SIGN_UP) сохраняет состояние "после закрытия Welcome".
     */
    suspend fun dismissRichToast(taskId: Int) {
        // The task is looked up before the repository call, so an empty cache (before loading or
        // after clear()) never arms the scenario. An unknown id has the same effect.
        val task = tasks.firstOrNull { it.id == taskId }
        val shouldStartLogbookScenario = task?.ctaType == OnboardingTaskCtaType.SIGN_UP
        // If this throws, the cache is left untouched and the scenario is not armed.
        repository.dismissRichToast(taskId)
        mutex.withLock {
            // If clear() ran meanwhile, there is no cache to patch, but the scenario is still
            // armed below.
            val current = _dataFlow.value ?: return@withLock
            val updated = current.tasks.map { t ->
                if (t.id == taskId) t.copy(richToastDismissed = true) else t
            }
            _dataFlow.value = current.copy(tasks = updated)
            _tasksUpdatedFlow.tryEmit(Unit)
        }
        if (shouldStartLogbookScenario) {
            LogbookPromoPrefs.armAfterWelcome()
        }
    }

    /**
     * Стоит ли показывать плашку прогресса по задачам в профиле.
     * - USER: только свой профиль; если есть невыполненные задачи — да, иначе при overall.total > 0.
     * - LOGBOOK/CHANNEL: только для primary-автора, при total > 0.
     */
    fun shouldShowProfileWidget(authorSlug: String, authorType: PosterType, myUserSlug: String?): Boolean {
        val progressData = progress ?: return false
        val widgetProgress = when (authorType) {
            PosterType.USER -> {
                // Slugs are compared ignoring case. A null own slug never matches.
                if (myUserSlug == null || !authorSlug.equals(myUserSlug, ignoreCase = true)) return false
                val hasOpenTasks = tasks.any { !it.completed }
                // Open tasks show the widget even when overall.total is 0.
                if (hasOpenTasks) return true
                progressData.overall
            }
            PosterType.LOGBOOK -> {
                val primaryLogbookSlug = progressData.primaryLogbookAuthorSlug ?: return false
                if (!authorSlug.equals(primaryLogbookSlug, ignoreCase = true)) return false
                progressData.logbook
            }
            PosterType.CHANNEL -> {
                val primaryChannelSlug = progressData.primaryChannelAuthorSlug ?: return false
                if (!authorSlug.equals(primaryChannelSlug, ignoreCase = true)) return false
                progressData.channel
            }
            else -> return false
        }
        // Example: logbook.total = 0 hides the widget even for the primary author, and total = 3
        // shows it.
        return widgetProgress.total > 0
    }

    /** Процент выполнения для категории автора из поля progress. */
    fun progressPercentForAuthor(authorType: PosterType): Int {
        val p = progress ?: return 0
        val category = when (authorType) {
            PosterType.LOGBOOK -> OnboardingTaskCategory.LOGBOOK
            PosterType.CHANNEL -> OnboardingTaskCategory.CHANNEL
            else -> null
        }
        return p.percentForCategory(category)
    }

    /**
     * Проверяет, что [authorSlug] подходит для показа toast по категории задачи:
     * - USER -> покажем toast всегда;
     * - LOGBOOK -> совпадает с primaryLogbookAuthorSlug;
     * - CHANNEL -> совпадает с primaryChannelAuthorSlug.
     */
    private fun isSlugMatchForRichToast(task: OnboardingTask, authorSlug: String): Boolean {
        // Because this when is an expression with no else branch, a new category must get its own
        // branch here.
        val taskRef = when (task.category) {
            OnboardingTaskCategory.USER -> return true
            OnboardingTaskCategory.LOGBOOK -> progress?.primaryLogbookAuthorSlug
            OnboardingTaskCategory.CHANNEL -> progress?.primaryChannelAuthorSlug
        }
        // If no primary slug is known, the toast is never matched for LOGBOOK or CHANNEL.
        return taskRef != null && authorSlug.equals(taskRef, ignoreCase = true)
    }
}
