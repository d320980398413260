/*
 * Scans a title character by character for '#' tags and records each tag's text and start index. A
 * '#' opens a tag, and a space or the last character closes it. A tag is kept only if it is more
 * than a bare '#' and passes a pattern check; the pattern check is skipped when the developer
 * whitelist is on.
 */
package app.upload.tag

import app.abtest.DeveloperModeFragment
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * tag keeps its leading '#'; startPosition is the index of that '#' in the scanned string.
 */
data class TagInTitle(var tag: String = "", var startPosition: Int = 0)  {
    companion object  TagInTitleCompanion {
        /**
         * Finds the '#' tags in [s] with their start positions; a lone '#' at the end
         * is also returned when [returnLastTagInvalid] is set.
         */
        fun parseTags(s: String,returnLastTagInvalid : Boolean) : List<TagInTitle> {
            AppMethodBeat.i(47026)
            val tagInTitles = ArrayList<TagInTitle>()

             // isSpotted is true while inside an open tag, and topicStarPosition holds its '#'
             // index, or -1 when no tag is open.
             var isSpotted = false
             var topicStarPosition : Int = -1

            for (charAsciiLength in 0 until s.length) {
                //##t#abc  #abc #
                val char = s[charAsciiLength]
                if(isSpotted) {
                    // A second '#' restarts the tag here and drops the text since the earlier '#',
                    // so "##t" yields "#t" at index 1.
                    if((char == '#')) {
                        if((charAsciiLength ==  s.length-1)  &&  returnLastTagInvalid) {//”……#”
                            TagInTitle().let {
                                it.startPosition= charAsciiLength
                                it.tag =  s.subSequence(
                                    charAsciiLength,
                                    charAsciiLength+1
                                ).toString().trim()
                                tagInTitles.add(it)
                            }
                        }
                        isSpotted = true
                        topicStarPosition = charAsciiLength
                    } else if ((charAsciiLength !=  s.length-1) && char != ' ') {
                        continue
                    }else {
                        // The tag runs through the current character and trim drops a closing
                        // space: in "hi #abc #x", "#abc" is kept at 3, and "#x" at 8 ends at the
                        // string's end.
                        TagInTitle().let {
                            it.startPosition= topicStarPosition
                            it.tag =  s.subSequence(
                                topicStarPosition,
                                charAsciiLength + 1
                            ).toString().trim()
                            // Length above 1 discards a lone '#' such as the one in "# ".
                            if (it.tag.length > 1 && (DeveloperModeFragment.isWhiteList() || !AppUtils.matchesPattern(it.tag.substring(1)))) {
                                tagInTitles.add(it)
                            }
                        }
                        isSpotted =  false
                        topicStarPosition =  -1
                    }
                }else if(char ==  '#'){ //"…  #…"
                    isSpotted = true
                    topicStarPosition = charAsciiLength

                    // Only a '#' that is the last character, with returnLastTagInvalid set,
                    // becomes a one-character "#" entry.
                    if((charAsciiLength ==  s.length-1)  &&  returnLastTagInvalid) {//”……#”
                        TagInTitle().let {
                            it.startPosition= charAsciiLength
                            it.tag =  s.subSequence(
                                charAsciiLength,
                                charAsciiLength+1
                            ).toString().trim()
                            tagInTitles.add(it)
                        }
                    }
                }

            }

            AppMethodBeat.o(47026)
            return tagInTitles
        }
    }



}
