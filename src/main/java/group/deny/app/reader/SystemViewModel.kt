/*
 * ViewModel holding a system repository and a mutable index starting at 0.
 */
package group.deny.app.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.SystemDataRepository

class SystemViewModel(private val systemRepository: SystemDataRepository) : ViewModel(){
    var index = 0
}
