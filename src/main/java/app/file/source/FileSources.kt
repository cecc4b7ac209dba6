/*
 * Media, document and application file sources, each built on one FileScanner.
 */
package app.file.source

import app.file.scanner.FileScanner

class MediaFileSource(scanner: FileScanner)

class DocumentFileSource(scanner: FileScanner)

class ApplicationFileSource(scanner: FileScanner)
