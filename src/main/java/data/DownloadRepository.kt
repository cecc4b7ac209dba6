/*
 * Takes a DownloadDao but keeps it in no property and has no members.
 */
package data

import dao.DownloadDao

class DownloadRepository(dao: DownloadDao)
