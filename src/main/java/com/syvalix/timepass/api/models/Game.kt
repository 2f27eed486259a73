/*
 * Describes one game as it comes from the backend JSON and lets it pass between Android components
 * as a Parcelable. Moshi reads the JSON through a generated adapter, using the snake_case key on
 * each constructor parameter. writeToParcel and GameParcelCreator.createFromParcel hand-encode
 * every field in one fixed sequence: nullable non-string fields get an int presence flag before
 * them, booleans are stored as ints, and nested objects write themselves into the same parcel. The
 * two methods share nothing except that sequence, so any field added, removed or reordered must
 * change both together, or every later read is shifted.
 */
package com.syvalix.timepass.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.syvalix.timepass.api.responses.belbeZo.GameMetaData
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.squareup.moshi.Json as JsonName
import com.squareup.moshi.JsonClass as JsonModel

/**
 * The generated Moshi adapter fills the parameters that have a JSON name from those keys. The last
 * four have no name annotation and have defaults, so a Game built without them has playedOnce
 * false, shouldPlay and isDownloadable false, and userId null. favorite and playedOnce are var,
 * and a data class's equals and hashCode include them, so changing either one changes the object's
 * hash while it sits in a hashed collection.
 */
@JsonModel(generateAdapter = true)
data class Game(
    @JsonName(name = "name") val name: String?,
    @JsonName(name = "property") val property: Property?,
    @JsonName(name = "slug") val slug: String?,
    @JsonName(name = "url") val url: String?,
    @JsonName(name = "archive_url") val archiveUrl: String?,
    @JsonName(name = "uuid") val uuid: String?,
    @JsonName(name = "favorite") var favorite: Boolean?,
    @JsonName(name = "orientation") val orientation: String?,
    @JsonName(name = "offline_support") val offlineSupport: Boolean?,
    @JsonName(name = "last_played_time") val lastPlayedTime: String?,
    @JsonName(name = "last_favourite_time") val lastFavoriteTime: String?,
    @JsonName(name = "multiplayer") val multiplayer: Boolean?,
    @JsonName(name = "is_premium") val isPremium: Boolean?,
    @JsonName(name = "multiplayer_config") val multiplayerConfig: MultiplayerConfig?,
    @JsonName(name = "deeplink") val deeplink: String?,
    @JsonName(name = "expires_at") val expiresAt: String? = null,
    @JsonName(name = "premium_config") val premiumConfig: PremiumConfig?,
    @JsonName(name = "score_sync") val scoreSync: Boolean?,
    @JsonName(name = "state_sync") val stateSync: Boolean?,
    @JsonName(name = "leaderboard_enabled") val leaderboardEnabled: Boolean?,
    @JsonName(name = "bundle_size") val bundleSize: Int?,
    @JsonName(name = "category") val category: List<String>? = null,
    @JsonName(name = "challenge_supported") val challengeSupported: Boolean? = null,
    @JsonName(name = "created_at") val createdAt: String? = null,
    @JsonName(name = "is_active") val isActive: Boolean? = null,
    @JsonName(name = "load_time") val loadTime: Int? = null,
    @JsonName(name = "meme_supported") val memeSupported: Boolean? = null,
    @JsonName(name = "meme_template") val memeTemplate: List<MemeTemplateItem?>? = null,
    @JsonName(name = "meta_data") val metaData: GameMetaData? = null,
    @JsonName(name = "min_android_build_number") val minAndroidBuildNumber: Int? = null,
    @JsonName(name = "min_ios_build_number") val minIosBuildNumber: Int? = null,
    @JsonName(name = "no_audio_in_homescreen") val noAudioInHomescreen: Boolean? = null,
    @JsonName(name = "platform") val platform: List<String>? = null,
    @JsonName(name = "publication") val publication: String? = null,
    @JsonName(name = "rank") val rank: Int? = null,
    @JsonName(name = "recommendation_rank") val recommendationRank: Int? = null,
    @JsonName(name = "score_storage_database") val scoreStorageDatabase: String? = null,
    @JsonName(name = "score_storage_database_version") val scoreStorageDatabaseVersion: String? = null,
    @JsonName(name = "score_storage_table") val scoreStorageTable: String? = null,
    @JsonName(name = "score_storage_type") val scoreStorageType: String? = null,
    @JsonName(name = "updated_at") val updatedAt: String? = null,
    @JsonName(name = "version") val version: String? = null,
    var playedOnce: Boolean? = false,
    val shouldPlay: Boolean = false,
    val isDownloadable: Boolean = false,
    val userId: String? = null
) : Parcelable {

    // Rebuilds a Game by reading the parcel in exactly the order writeToParcel wrote it. Kotlin
    // evaluates these named arguments in the order they appear in the source, which keeps each
    // read lined up with its matching write.
    object GameParcelCreator : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            return Game(
                name = parcel.readString(),
                property = if (parcel.readInt() == 0) {
                    // A leading 0 marks null. Any other value means the nested Property's fields
                    // follow at once.
                    null
                } else {
                    // parcelableCreator finds the Creator for Property at runtime. The Property
                    // then reads its own fields from the same parcel and leaves the read position
                    // just after them, ready for slug.
                    parcelableCreator<Property>().createFromParcel(parcel)
                },
                slug = parcel.readString(),
                url = parcel.readString(),
                archiveUrl = parcel.readString(),
                uuid = parcel.readString(),
                favorite = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The second int is the value itself. A flag of 1 followed by 0 gives false,
                    // so favorite=false takes two ints (1, 0), while null takes one (0).
                    parcel.readInt() != 0
                },
                orientation = parcel.readString(),
                offlineSupport = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                lastPlayedTime = parcel.readString(),
                lastFavoriteTime = parcel.readString(),
                multiplayer = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                isPremium = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                multiplayerConfig = if (parcel.readInt() == 0) {
                    null
                } else {
                    // MultiplayerConfig and PremiumConfig use the same pattern as Property: a
                    // flag, then the object reading its own fields.
                    parcelableCreator<MultiplayerConfig>().createFromParcel(parcel)
                },
                deeplink = parcel.readString(),
                expiresAt = parcel.readString(),
                premiumConfig = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<PremiumConfig>().createFromParcel(parcel)
                },
                scoreSync = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                stateSync = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                leaderboardEnabled = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                bundleSize = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Ints use the same flag, which keeps a real bundleSize of 0 (written as 1, 0)
                    // apart from a missing one (written as 0).
                    parcel.readInt()
                },
                category = parcel.createStringArrayList(),
                challengeSupported = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                createdAt = parcel.readString(),
                isActive = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                loadTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                memeSupported = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                memeTemplate = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This is the element count written by writeToParcel, and it also sets the
                    // list's starting capacity.
                    val readInt = parcel.readInt()
                    ArrayList<MemeTemplateItem?>(readInt).also { list ->
                        for (index in 0 until readInt) {
                            // Each element has its own presence flag. A list [item, null] was
                            // written as 1, 2, 1, <item fields>, 0, and it comes back with the
                            // null in the same position.
                            val nextInt = parcel.readInt()
                            val item =
                                if (nextInt == 0) {
                                    null
                                } else {
                                    // MemeTemplateItem's creator is found at runtime, as
                                    // Property's is, and it reads only that one element's fields.
                                    parcelableCreator<MemeTemplateItem>().createFromParcel(parcel)
                                }
                            list.add(item)
                        }
                    }
                },
                metaData = if (parcel.readInt() == 0) null else GameMetaData.CREATOR.createFromParcel(parcel),
                minAndroidBuildNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                minIosBuildNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                noAudioInHomescreen = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                platform = parcel.createStringArrayList(),
                publication = parcel.readString(),
                rank = if (parcel.readInt() == 0) null else parcel.readInt(),
                recommendationRank = if (parcel.readInt() == 0) null else parcel.readInt(),
                scoreStorageDatabase = parcel.readString(),
                scoreStorageDatabaseVersion = parcel.readString(),
                scoreStorageTable = parcel.readString(),
                scoreStorageType = parcel.readString(),
                updatedAt = parcel.readString(),
                version = parcel.readString(),
                playedOnce = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                shouldPlay = parcel.readInt() != 0,
                isDownloadable = parcel.readInt() != 0,
                userId = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested length with every slot null; createFromParcel supplies
         * the actual elements.
         */
        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }

    // 0 declares that the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // Writes the fields in the order createFromParcel reads them. flag is passed on unchanged to
    // each nested object's writeToParcel.
    override fun writeToParcel(dest: Parcel, flag: Int) {
        // writeString records null by itself, so plain strings need no presence flag, unlike the
        // Boolean, Int and object fields below.
        dest.writeString(name)
        if (property == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // property is a val, so after the null check it is smart cast and called directly; it
            // appends its own fields after the 1 marker.
            property.writeToParcel(dest, flag)
        }
        dest.writeString(slug)
        dest.writeString(url)
        dest.writeString(archiveUrl)
        dest.writeString(uuid)
        if (favorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // == true turns the nullable Boolean into 1 or 0 without a cast. The branch has
            // already ruled out null, so this writes only the value.
            dest.writeInt(if (favorite == true) 1 else 0)
        }
        dest.writeString(orientation)
        if (offlineSupport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (offlineSupport == true) 1 else 0)
        }
        dest.writeString(lastPlayedTime)
        dest.writeString(lastFavoriteTime)
        if (multiplayer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (multiplayer == true) 1 else 0)
        }
        if (isPremium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPremium == true) 1 else 0)
        }
        if (multiplayerConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            multiplayerConfig.writeToParcel(dest, flag)
        }
        dest.writeString(deeplink)
        dest.writeString(expiresAt)
        if (premiumConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            premiumConfig.writeToParcel(dest, flag)
        }
        if (scoreSync == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (scoreSync == true) 1 else 0)
        }
        if (stateSync == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (stateSync == true) 1 else 0)
        }
        if (leaderboardEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (leaderboardEnabled == true) 1 else 0)
        }
        if (bundleSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bundleSize)
        }
        // writeStringList writes a count, or -1 for null, and createStringArrayList reads that
        // count back. A null category therefore survives without an extra flag.
        dest.writeStringList(category)
        if (challengeSupported == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (challengeSupported == true) 1 else 0)
        }
        dest.writeString(createdAt)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive == true) 1 else 0)
        }
        if (loadTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(loadTime)
        }
        if (memeSupported == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (memeSupported == true) 1 else 0)
        }
        // The layout here is a presence flag, then the element count, then for each element a flag
        // followed by that element's fields when it is non-null.
        if (memeTemplate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(memeTemplate.size)
            for (item in memeTemplate) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flag)
                }
            }
        }
        // GameMetaData is read back through its CREATOR field, so its writeToParcel and that
        // creator must agree on order in the same way.
        if (metaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            metaData.writeToParcel(dest, flag)
        }
        if (minAndroidBuildNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minAndroidBuildNumber)
        }
        if (minIosBuildNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minIosBuildNumber)
        }
        if (noAudioInHomescreen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (noAudioInHomescreen == true) 1 else 0)
        }
        // Null is handled the same way as for category. Both platform and category come back from
        // the parcel as ArrayList instances.
        dest.writeStringList(platform)
        dest.writeString(publication)
        if (rank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rank)
        }
        if (recommendationRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommendationRank)
        }
        dest.writeString(scoreStorageDatabase)
        dest.writeString(scoreStorageDatabaseVersion)
        dest.writeString(scoreStorageTable)
        dest.writeString(scoreStorageType)
        dest.writeString(updatedAt)
        dest.writeString(version)
        // playedOnce stays nullable in the parcel even though its constructor default is false, so
        // an explicit null is kept.
        if (playedOnce == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (playedOnce == true) 1 else 0)
        }
        // shouldPlay and isDownloadable are non-null, so each takes a single int with no presence
        // flag, and the reader reads a single int for each.
        dest.writeInt(if (shouldPlay) 1 else 0)
        dest.writeInt(if (isDownloadable) 1 else 0)
        // userId is the last value written. Anything added after it must also be read after userId
        // in createFromParcel.
        dest.writeString(userId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Game> = GameParcelCreator
    }
}
