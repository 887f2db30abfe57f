package com.lanmevia.i18n.app.ui.bookshelf

import com.elritix.data.database.AppDatabase

import app.util.BookDao2

/**
 * Type 0 runs the book DAO's clear statement; any other type pushes true into dataSubject.
 */
class BookshelfTask(val viewModel: ShelfViewModel, private val type: Int) :
    ri.a_2 {

    override fun run() {
        when (type) {
            0 -> {
                // Runs the DAO's shared statement inside a transaction
                val dao = (viewModel.repository.dataSource.store.databaseHolder.database as AppDatabase)
                    .bookDao() as BookDao2
                val db = dao.database
                db.b()
                val statement = dao.clearStatement
                // The statement is acquired once and handed back in the outer finally, even if
                // executing it throws.
                val stmt = statement.a()
                try {
                    db.c()
                    // db.k() in the inner finally runs whether or not stmt.H() throws. db.p() is
                    // reached only after stmt.H() returns normally.
                    try {
                        stmt.H()
                        db.p()
                    } finally {
                        db.k()
                    }
                } finally {
                    statement.d(stmt)
                }
            }
            else -> viewModel.dataSubject.onNext(true)
        }
    }
}
