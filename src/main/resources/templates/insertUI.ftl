<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>新增${tableComment}</title>
</head>
<body>
<form action="${level}${namespace}/${entityName}/insert" method="post">
<#list attrs as attr>
    <p><label>${attr.comment}</label> <input type="text" name="${attr.name}"></p>
</#list>
    <button type="submit">保存</button>
</form>
</body>
</html>
