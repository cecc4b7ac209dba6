package app.history.repository

import dao.HistoryDao

class HistoryRepository(dao: HistoryDao)
