/*
 * Decrypts each chapter of an end-page book with the model's key and the chapter id, then returns
 * the same mutated model for the next step.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import app.core.data.util.EndPageCipher
import io.reactivex.functions.Function
import java.io.IOException

object EndPageDecryptor : Function<EndPageBookModel, EndPageBookModel> {
    // Decrypts the content of every chapter in place
    @Throws(IOException::class)
    override fun apply(model: EndPageBookModel): EndPageBookModel {
        // If decrypt or decode throws partway through, the chapters handled before it keep their
        // new content, because each one is changed in place.
        model.chapters.map { chapter ->
            val bytes = EndPageCipher.decrypt(model.key, chapter.chapterId, chapter.content)
            // The decrypted bytes are read as UTF-8 text, and that text goes through a second
            // decode step before it replaces the chapter content.
            chapter.content = EndPageCipher.decode(String(bytes, Charsets.UTF_8))
        }
        return model
    }
}
