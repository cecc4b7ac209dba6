/*
 * A repository of recent files, built on RecentFileDao.
 */
package app.file.repository

import dao.RecentFileDao

class FileRepository(dao: RecentFileDao)
