/*
 * Filters a paged stream of user profiles by a search keyword, checking the social id, name and
 * mobile number.
 */
package app.invitefriends

import androidx.paging.PagingData
import androidx.paging.filter
import app.util.containsAnyIgnoreCase
import com.syvalix.timepass.api.responses.social.UserProfile

suspend fun PagerFilterSuspend(pagingData: PagingData<UserProfile>, keyword: String): PagingData<UserProfile> {
    // Apply the filter logic (if any)
    return if (keyword.isNotEmpty()) {
        // PagingData.filter runs lazily on each item as pages load, so profiles are tested only
        // when they are actually loaded. A null mobileNumber is passed as an empty string.
        pagingData.filter { userProfile ->
            with(userProfile) {
                containsAnyIgnoreCase(
                    keyword,
                    socialId,
                    name,
                    mobileNumber ?: ""
                )
            }
        }
    } else {
        // With an empty keyword, the paging data is returned untouched.
        pagingData
    }
}
