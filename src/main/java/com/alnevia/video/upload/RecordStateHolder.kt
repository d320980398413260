package com.alnevia.video.upload

/** Recording state kept by the record fragment between sessions (no members are read yet). */
class RecordStateHolder
