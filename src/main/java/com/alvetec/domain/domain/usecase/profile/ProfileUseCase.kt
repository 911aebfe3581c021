package com.alvetec.domain.domain.usecase.profile

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.common.CitiesList
import com.alvetec.domain.domain.model.users.CountriesList
import com.alvetec.domain.domain.model.users.RegionsList
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProfileUseCase(
	private val usersRepository: UsersRepository,
	private val authorRepository: AuthorRepository,
) {
	suspend fun getCurrentAuthor(): Author = authorRepository.getCurrentAuthor()
	
	/** Загрузить список доступных авторов */
	suspend fun getPermittedAuthors(
		perPage: Int = 1000,
		page: Int = 1,
	): AuthorsList =
		usersRepository.getPermittedAuthors(
			perPage = perPage,
			page = page,
		)
	
	/**
	 * Emits up to two values: the cached list, which may be null, then the fresh preview. The
	 * cache is removed before the request, so if the request throws, the flow fails with the cache
	 * already empty.
	 */
	suspend fun getPermittedAuthorsPreviewFlow(count: Int): Flow<AuthorsList?> = flow {
		// Сначала попробуем получить кэш
		runCatching {
			usersRepository.getCachedPermittedAuthors()
		}.onSuccess { emit(it) }
		
		// Очищаем кэш, чтобы обновить его
		usersRepository.removePermittedAuthors()
		
		// Запрашиваем свежие данные и отдаём их
		emit(usersRepository.getPermittedAuthorsPreview(count = count))
	}
	
	suspend fun getPermittedAuthorsPreview(count: Int): AuthorsList =
		usersRepository.getPermittedAuthorsPreview(count)
	
	suspend fun getCachedPermittedAuthors(): AuthorsList? =
		usersRepository.getCachedPermittedAuthors()
	
	/**
	 * Reads only the cache, with no network call; returns an empty list when nothing is cached.
	 */
	fun getMyAuthorSlugsFromCache(): List<String> =
		usersRepository.getCachedPermittedAuthors()?.items?.map { it.slug } ?: emptyList()
	
	/** Получить список пользователей/каналов для комментирования хранящийся в кэше */
	suspend fun getCommentPermittedAuthorsCached(): List<Author> {
		// Сначала пытаемся получить авторов из кеша
		var allAuthors = (getCachedPermittedAuthors()?.items ?: emptyList())
		
		// Если кеш пуст, запрашиваем данные с сервера
		if (allAuthors.isEmpty()) {
			// The returned list is ignored. The cache is read again below, so if this call does
			// not fill the cache, the result is an empty list.
			getPermittedAuthorsPreview(100)
			// После запроса проверяем кеш еще раз
			allAuthors = (getCachedPermittedAuthors()?.items ?: emptyList())
		}
		
		// Фильтруем результат
		return allAuthors.filter {
			// Keeps users and only vendor channels. Non-vendor channels and any other types are
			// dropped.
			it.type == PosterType.USER || (it.type == PosterType.CHANNEL && it.isVendor)
		}
	}
	
	/**
	 * Passes an empty type list, unlike the comment variant below, which restricts the list to
	 * CHANNEL.
	 */
	suspend fun getRepostPermittedAuthors(
		perPage: Int = 25,
		page: Int = 1,
	): AuthorsList = usersRepository.getPermittedAuthors(
		perPage = perPage,
		page = page,
		filter = emptyList(),
	)
	
	suspend fun getCommentPermittedAuthors(
		perPage: Int = 25,
		page: Int = 1,
	): AuthorsList {
		// Unlike the cached variant, this does not keep USER authors or filter by isVendor.
		return usersRepository.getPermittedAuthors(
			perPage = perPage,
			page = page,
			filter = listOf(PosterType.CHANNEL),  
		)
	}
	
	suspend fun getCountries(
		query: String,
		page: Int,
	): CountriesList = usersRepository.getCountries(query = query, page = page)
	
	suspend fun getCountryRegions(
		countryId: Int,
		query: String,
		page: Int,
	): RegionsList = usersRepository.getCountryRegions(
		countryId = countryId,
		query = query,
		page = page,
	)
	
	suspend fun getCountryCities(
		countryId: Int,
		query: String,
		page: Int,
	): CitiesList = usersRepository.getCountryCities(
		countryId = countryId,
		query = query,
		page = page,
	)
	
	suspend fun getSubscriptions(
		slug: String,
		query: String,
		page: Int,
		perPage: Int = 100,
	): AuthorsList = usersRepository.getSubscriptions(
		slug = slug,
		query = query,
		page = page,
		perPage = perPage,
	)
	
	/**
	 * Получение списка авторов (логбуки и каналы) пользователя
	 * @param slug слаг пользователя
	 * @param page страница для пагинации (начиная с 1)
	 * @param perPage количество элементов на странице
	 * @param query строка поиска для фильтрации результатов
	 * @return список авторов пользователя
	 */
	suspend fun getUserAuthors(
		slug: String,
		page: Int,
		perPage: Int,
		query: String? = null,
	): AuthorsList {
		return usersRepository.getUserAuthors(
			slug = slug,
			page = page,
			perPage = perPage,
			query = query.orEmpty(),
		)
	}

	
	/**
	 * Получение списка собственных логбуков пользователя
	 * @param slug слаг пользователя
	 * @param page страница для пагинации (начиная с 1)
	 * @param perPage количество элементов на странице
	 * @return список собственных логбуков пользователя
	 */
	suspend fun getUserOwnLogbooks(
		slug: String,
		page: Int,
		perPage: Int,
	): AuthorsList {
		// Differs from the driven variant only by the ownership value passed.
		return usersRepository.getUserAuthorsByTypeAndOwnership(
			slug = slug,
			page = page,
			perPage = perPage,
			type = "logbook",
			ownership = 0,
		)
	}
	
	/**
	 * Получение списка управляемых логбуков пользователя
	 * @param slug слаг пользователя
	 * @param page страница для пагинации (начиная с 1)
	 * @param perPage количество элементов на странице
	 * @return список управляемых логбуков пользователя
	 */
	suspend fun getUserDrivenLogbooks(
		slug: String,
		page: Int,
		perPage: Int,
	): AuthorsList {
		return usersRepository.getUserAuthorsByTypeAndOwnership(
			slug = slug,
			page = page,
			perPage = perPage,
			type = "logbook",
			ownership = 1,

		)
	}
	
	/**
	 * Получение списка всех логбуков пользователя (собственных и управляемых)
	 * @param slug слаг пользователя
	 * @param page страница для пагинации (начиная с 1)
	 * @param perPage количество элементов на странице
	 * @return список всех логбуков пользователя
	 */
	suspend fun getUserAllLogbooks(
		slug: String,
		page: Int,
		perPage: Int,
	): AuthorsList {
		// No ownership filter, so logbooks are returned whatever their isOwner value.
		return usersRepository.getUserAuthorsByType(
			slug = slug,
			page = page,
			perPage = perPage,
			type = "logbook",
		)
	}
	
	/**
	 * Получение списка каналов пользователя
	 * @param slug слаг пользователя
	 * @param page страница для пагинации (начиная с 1)
	 * @param perPage количество элементов на странице
	 * @return список каналов пользователя
	 */
	suspend fun getUserChannels(
		slug: String,
		page: Int,
		perPage: Int,
	): AuthorsList {
		return usersRepository.getUserAuthorsByType(
			slug = slug,
			page = page,
			perPage = perPage,
			type = "channel",
		)
	}
}
