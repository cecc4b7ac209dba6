/*
 * A search engine repository, built on SearchEngineDao.
 */
package app.search.repository

import dao.SearchEngineDao

class SearchEngineRepository(dao: SearchEngineDao)
