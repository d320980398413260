#!/bin/bash
# Run by the build (process-classes) from the project's root: ARouter's route table. ARouter's own
# annotation processor (arouter-compiler) reads @Route and @Interceptor from the built classes, Java
# and Kotlin alike, in one run (javac processes the classes that it is given by name from their
# class files), so that the group "app" is written once. It writes
# com.alibaba.android.arouter.routes.ARouter$$Root$$app, $$Group$$app, $$Providers$$app and
# $$Interceptors$$app to target/gen-src/arouter and compiles them into target/classes. Its
# AutowiredProcessor is not run: the first commit holds each screen's $$ARouter$$Autowired injector.
# The processor looks up the support library's Fragment (jetifier renames it in a device build),
# which support-v4 on its path gives it.
# $1: javac, $2: the processor's class path (the plugin's), $3: the compile class path.
set -e
classes=$(grep -rlE '^@(Route|Interceptor)\(' target/gen-src/java | sed -E 's|^target/gen-src/java/||; s/\.(java|kt)$//; s|/|.|g')
rm -rf target/gen-src/arouter target/classes/com/alibaba/android/arouter/routes/*\$\$app*; mkdir -p target/gen-src/arouter
"$1" -nowarn -implicit:none -cp "$3:$2" -processorpath "$2" -AAROUTER_MODULE_NAME=app \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor,com.alibaba.android.arouter.compiler.processor.InterceptorProcessor \
  -s target/gen-src/arouter -d target/classes $classes
