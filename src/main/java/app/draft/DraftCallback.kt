package app.draft

/** Marker for callers that hand a screen to the draft coroutines (e.g. the preview screen). */
interface DraftCallback
